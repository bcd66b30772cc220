/*
 * Decodes one TableState field chosen by the kind fixed at construction, reading shorts in the
 * buffer's current byte order. Most kinds store a short, and some then skip that many bytes.
 * Unknown kinds skip a length-prefixed block without storing anything.
 */
package font;

import java.util.Objects;

import io.BufferReader;

public final class TypedFieldReader implements FieldReader {
    /**
     * Selects the switch branch in read: values 0 to 7 have dedicated handling, and any other
     * value takes the default.
     */
    public final int kind;

    public TypedFieldReader(int i) {
        this.kind = i;
    }

    @Override
    public void read(BufferReader bufferReader, Object obj) {
        int i = this.kind;
        TableState record = (TableState) obj;
        switch (i) {
            // Kind 7 stores a single short in flags, with no trailing bytes and no null check.
            case 7:
                record.flags = bufferReader.buffer.getShort();
                return;
            // Kinds 1, 2, 3 and 5 share one pattern: store the short as a length in their field,
            // then skip that many bytes, so a stored 4 consumes 6 bytes in total.
            case 1:
                ShortValue fieldArray = record.degradationField;
                Objects.requireNonNull(fieldArray);
                fieldArray.value = bufferReader.buffer.getShort();
                bufferReader.readBytes(record.degradationField.value);
                return;
            case 5:
                ShortValue fieldArray2 = record.lengthField;
                Objects.requireNonNull(fieldArray2);
                fieldArray2.value = bufferReader.buffer.getShort();
                bufferReader.readBytes(record.lengthField.value);
                return;
            case 2:
                ShortValue fieldArray3 = record.shadowField;
                Objects.requireNonNull(fieldArray3);
                fieldArray3.value = bufferReader.buffer.getShort();
                bufferReader.readBytes(record.shadowField.value);
                return;
            case 4:
                ShortPair2 pair = record.header;
                Objects.requireNonNull(pair);
                pair.major = bufferReader.buffer.getShort();
                record.header.minor = bufferReader.buffer.getShort();
                return;
            case 6:
                ShortValue fieldArray4 = record.countF;
                Objects.requireNonNull(fieldArray4);
                fieldArray4.value = bufferReader.buffer.getShort();
                return;
            case 3:
                ShortValue fieldArray5 = record.trailingField;
                Objects.requireNonNull(fieldArray5);
                fieldArray5.value = bufferReader.buffer.getShort();
                bufferReader.readBytes(record.trailingField.value);
                return;
            // Kind 0 stores a short, then consumes and discards a four-byte int, six bytes in all.
            case 0:
                ShortValue fieldArray6 = record.codecField;
                Objects.requireNonNull(fieldArray6);
                fieldArray6.value = bufferReader.buffer.getShort();
                bufferReader.buffer.getInt();
                Objects.requireNonNull(record.codecField);
                return;
            default:
                bufferReader.readBytes(bufferReader.buffer.getShort());
                return;
        }
    }
}
