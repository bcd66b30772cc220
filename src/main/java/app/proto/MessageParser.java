/*
 * Parses Message2 by merging the coded stream into a fresh MessageBuilder and returning
 * buildPartial, so a message missing its required bit is still returned.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class MessageParser extends AbstractParser {
    @Override // com.google.protobuf.Parser
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite ext)
            throws InvalidProtocolBufferException {
        MessageBuilder builder = Message2.newBuilder();
        try {
            builder.mergeFrom(input, ext);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return builder.buildPartial();
    }
}
