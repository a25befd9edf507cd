/*
 * DNS record type that carries no data: it renders as empty text and reads or writes nothing,
 * whether on the wire or from a text token stream.
 */
package unnamed;

import org.xbill.DNS.Name;

public class NullRecord extends org.xbill.DNS.Record {
    @Override
    public String rrToString() {
        return "";
    }

    @Override
    public void rrFromWire(org.xbill.DNS.DNSInput in) {}

    @Override
    public void rrToWire(org.xbill.DNS.DNSOutput st, org.xbill.DNS.Compression origin, boolean downcase) {}

    @Override
    public void rdataFromString(org.xbill.DNS.Tokenizer inputStream, Name name)
    {}
}
