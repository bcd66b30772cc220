/*
 * A typed name from the publication manifest, such as the author or the narrator (readBy):
 * for example {"type": "Person", "name": "..."}.
 */
package com.ralrelix.domain.lpf;

public class LpfType {
    private String type;
    private String name;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LpfType{type='" + type + "', name='" + name + "'}";
    }
}
