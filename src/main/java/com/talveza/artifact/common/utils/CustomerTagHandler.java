/*
 * Lets Html.fromHtml render size tags. handleTag records where each tag's text starts, the SAX
 * callbacks record its value, and the closing tag puts a dp-size span over the text between. Every
 * SAX event is passed on to the parser's original content handler, so Html still builds the text
 * and calls handleTag as usual.
 */
package com.talveza.artifact.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml handler of {@code <size value='N'>text</size>}: text size N dp. Html hands a tag
 * handler no attributes, so on the first tag (the implicit html) it puts itself in front of the
 * parser's content handler to read each size tag's value.
 */
public class CustomerTagHandler implements Html.TagHandler, ContentHandler {
    /**
     * Html's own content handler. It must be set before any SAX event reaches this class, and
     * handleTag's first call takes care of that.
     */
    private ContentHandler parent;
    /**
     * Paired with starts by nesting. For <size value='20'>a<size value='12'>b</size></size>, the
     * inner close pops 12 and b's start, and the outer close pops 20 and start 0.
     */
    private final Deque<Integer> sizes = new ArrayDeque<>();
    private final Deque<Integer> starts = new ArrayDeque<>();

    public CustomerTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first tag swaps the handlers; later calls find parent set and skip this step.
        if (parent == null) {
            parent = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
        } else if (!starts.isEmpty() && !sizes.isEmpty()) {
            int start = starts.pop();
            int size = sizes.pop();
            // A missing or non-numeric value left 0, and 0 gets no span.
            if (size > 0) {
                output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // This runs before parent.startElement, which is what leads Html to call handleTag, so the
        // value is pushed before the start offset.
        if ("size".equalsIgnoreCase(localName)) {
            int size = 0;
            try {
                // getValue returns null when the attribute is absent, and parseInt then throws the
                // NumberFormatException caught below.
                size = Integer.parseInt(atts.getValue("value"));
            } catch (NumberFormatException ignored) {
            }
            sizes.push(size);
        }
        parent.startElement(uri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        parent.endElement(uri, localName, qName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        parent.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        parent.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        parent.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        parent.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        parent.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        parent.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        parent.endPrefixMapping(prefix);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        parent.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        parent.skippedEntity(name);
    }
}
