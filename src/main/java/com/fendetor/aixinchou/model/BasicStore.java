/*
 * Wraps a single ContentBean that holds an open flag, a version string and a list of channel
 * names; content stays null until setContent is called.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class BasicStore {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private boolean isOpen;
        private String version;
        private List<String> channels;

        /**
         * Reads the isOpen field under the name getOpen, and returns false when it was never set.
         */
        public boolean getOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns the stored list itself, or null if setChannels was never called.
         */
        public List<String> getChannels() {
            return channels;
        }

        public void setChannels(List<String> channels) {
            this.channels = channels;
        }
    }
}
