package unnamed;

import org.xbill.DNS.Name;

public class NullRecord extends org.xbill.DNS.u0 {
    @Override
    public String F() {
        return "";
    }

    @Override
    public void D(org.xbill.DNS.m in) {}

    @Override
    public void G(WireOutput st, org.xbill.DNS.i origin, boolean downcase) {}

    @Override
    public void A(org.xbill.DNS.k1 inputStream, Name name)
    {}
}
