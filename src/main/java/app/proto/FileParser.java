/*
 * Parser behind ByteStringMessage.PARSER: it ignores the coded stream and the extension registry
 * and answers each parse with a new ByteStringMessage.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class FileParser extends AbstractParser {
    @Override // com.google.protobuf.Parser
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite ext)
            throws InvalidProtocolBufferException {
        return new ByteStringMessage();
    }
}
