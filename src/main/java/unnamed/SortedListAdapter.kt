package unnamed

import androidx.recyclerview.widget.SortedList
import com.github.shadowsocks.utils.a

class SortedListAdapter<T>(val list: SortedList<T>) : a<T>() {

    override fun a(i: Int): T {
        return list[i]
    }

    override fun b(): Int {
        return list.size()
    }
}
