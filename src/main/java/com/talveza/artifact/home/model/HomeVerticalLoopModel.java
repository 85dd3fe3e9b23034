package com.talveza.artifact.home.model;

/**
 * One line of the home notice ticker; type 0 is a notice that opens its page (id "0" = none).
 */
public class HomeVerticalLoopModel {
    private final int type;
    /**
     * The id is a string: compare it with "0" as text. All fields are fixed at construction.
     */
    private final String id;
    private final String content;

    public HomeVerticalLoopModel(int type, String id, String content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
