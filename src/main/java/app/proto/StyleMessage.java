/*
 * Message type holding one StyleMode, parsed through the shared ListParser, which returns a new
 * instance without reading its input.
 */
package app.proto;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import input.MessageSource;

public final class StyleMessage extends GeneratedMessage implements MessageOrBuilder {
    public static final Parser PARSER = new ListParser();
    public StyleMode mode;

    static {
        // Only this throwaway instance gets StyleMode.DEFAULT; instances made by the constructor
        // keep mode null.
        new StyleMessage().mode = StyleMode.DEFAULT;
    }

    public StyleMessage() {
        super();
        UnknownFieldSet parseUnknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static StyleMessage parseFrom(MessageSource input) throws InvalidProtocolBufferException {
        return (StyleMessage) PARSER.parseFrom(input);
    }
}
