package com.ralrelix.frontepub;

public interface TouchListener {
}
