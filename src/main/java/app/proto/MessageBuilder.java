/*
 * Builder for Message2 that tracks only whether setData was called, as bit 0 of x. build rejects a
 * message that lacks that bit.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;

public final class MessageBuilder extends GeneratedMessage.Builder implements MessageOrBuilder {
    public int x;

    public MessageBuilder() {
        ByteString empty = ByteString.EMPTY;
        Message2.initFieldBuilders();
    }

    public final Message2 build() {
        Message2 mb = buildPartial();
        if (mb.isInitialized()) {
            return mb;
        }
        throw GeneratedMessage.Builder.newUninitializedMessageException(mb);
    }

    public final void setData(ByteString value) {
        // getClass makes a null value throw before the bit is set; the bytes themselves are not
        // stored.
        value.getClass();
        this.x |= 1;
        onChanged();
    }

    public final Message2 buildPartial() {
        Message2 result = new Message2(this);
        int flag = this.x & 1;
        result.flags = flag == 1 ? 1 : 0;
        onBuilt();
        return result;
    }
}
