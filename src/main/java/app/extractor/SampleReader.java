package app.extractor;

import app.dispatch.MultiTypeCallback;

import collect.FixedList;
import collect.ListBuilder;

import functions.ResultConsumer;

public interface SampleReader {

    int getType();

    void parse2(byte[] bytes, int i, int i2, TimestampOffset timestampOffset, ResultConsumer consumer);

    default void reset() {
    }

    default ParseResult readAll(int i, byte[] bytes, int i2) {
        ListBuilder builder = FixedList.builder();
        parse2(bytes, i, i2, TimestampOffset.UNSET, new MultiTypeCallback(builder, 13));
        return new ListParseResult(builder.build());
    }
}
