/*
 * Message type holding one ByteString field, parsed through the shared FileParser.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import input.MessageSource;

public final class ByteStringMessage extends GeneratedMessage implements MessageOrBuilder {
    /**
     * FileParser builds a new instance without reading its input, so parseFrom returns a message
     * whose data is still null.
     */
    public static final Parser PARSER = new FileParser();
    public ByteString data;

    static {
        // Only this throwaway instance gets the empty value; instances made by the constructor
        // keep data null.
        new ByteStringMessage().data = ByteString.EMPTY;
    }

    public ByteStringMessage() {
        super();
        UnknownFieldSet parseUnknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ByteStringMessage parseFrom(MessageSource input) throws InvalidProtocolBufferException {
        return (ByteStringMessage) PARSER.parseFrom(input);
    }
}
