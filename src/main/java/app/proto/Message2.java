/*
 * Message with a single presence bit in flags. isInitialized treats that bit as the one required
 * field and caches its answer. MessageBuilder sets the bit, and MessageParser fills a builder from
 * the wire.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class Message2 extends GeneratedMessage implements MessageOrBuilder {
    public int flags;
    /**
     * Tri-state cache: -1 means not yet checked, 1 initialized, 0 not; both constructors start it
     * at -1.
     */
    public byte memoizedIsInitialized;

    static {
        new MessageParser();
        new Message2();
        ByteString empty = ByteString.EMPTY;
    }

    public static MessageBuilder newBuilder(){
        return new MessageBuilder();
    }

    public final boolean isInitialized() {
      byte isInit = this.memoizedIsInitialized;
      if (isInit == 1) {
        return true;
      }
      if (isInit == 0) {
        return false;
      }

      // Bit 0 of flags records that the field was set; buildPartial copies it from the builder's
      // x.
      if ((this.flags & 1) == 1) {
        this.memoizedIsInitialized = (byte) 1;
        return true;
      }
      this.memoizedIsInitialized = (byte) 0;
      return false;
    }

    public Message2() {
        super();
        this.memoizedIsInitialized = (byte) -1;
        UnknownFieldSet parseUnknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public Message2(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        builder.getUnknownFields();
    }

    public static void initFieldBuilders() {
        boolean boo = GeneratedMessage.alwaysUseFieldBuilders;
    }
}
