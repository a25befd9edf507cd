package unnamed

import coil.map.Mapper
import java.nio.ByteBuffer

class ByteArrayToBufferDecoder : Mapper<ByteArray, ByteBuffer> {
  override fun map(data: ByteArray, formatContext: FormatContext) = ByteBuffer.wrap(data)
}
