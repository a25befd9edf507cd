package unnamed

import coil.map.Mapper
import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayToBufferDecoder : Mapper<ByteArray, ByteBuffer> {
  override fun map(data: ByteArray, formatContext: Options) = ByteBuffer.wrap(data)
}
