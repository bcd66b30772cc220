/*
 * AI transcript of one audio file, parsed by Gson from its decrypted *.transcribe.json: a list of
 * segments, each a piece of text with its start and end time in seconds.
 */
package com.ralrelix.domain.lpf;

import java.util.List;

public class AiText {
    private List<SegmentsBean> segments;

    public List<SegmentsBean> getSegments() {
        return segments;
    }

    public void setSegments(List<SegmentsBean> segments) {
        this.segments = segments;
    }

    public static class SegmentsBean {
        private String text;
        /** Start and end of the segment, in seconds from the start of the file. */
        private double start;
        private double end;

        public double getEnd() {
            return end;
        }

        public double getStart() {
            return start;
        }

        public String getText() {
            return text;
        }
    }
}
