package unnamed;

import com.google.android.gms.internal.ads.mq;

public final class QueueFactory implements ObjectProvider {
    @Override
    public final Object get() {
        return new mq();
    }

    public static QueueFactory create() {
        return QueueFactoryHolder.instance();
    }
}
