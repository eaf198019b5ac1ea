/*
 * Central EventBus helpers plus a set of small event payload classes for posting through the
 * default EventBus. Subscribers go through registerEventBus and unRegisterEventBus, which check
 * isRegistered first so repeated calls stay harmless. Each nested class only carries the fields
 * that identify a message or upload and its state. Posters build one of these objects, and
 * subscribers pick it up by the parameter type of their subscribe methods.
 */
package com.common.android.library_common.util_common.eventtype;

import org.greenrobot.eventbus.EventBus;

public final class EventType {
    public EventType() {
    }

    /**
     * Unregisters before registering, because EventBus throws when an already registered
     * subscriber registers again. Calling this twice therefore leaves the object registered
     * exactly once.
     */
    public static final void registerEventBus(Object o) {
        if (EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().unregister(o);
        }

        EventBus.getDefault().register(o);
    }

    /**
     * Only unregisters a subscriber that is currently registered, so calling it twice, or before
     * any registration, does nothing.
     */
    public static final void unRegisterEventBus(Object o) {
        if (EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().unregister(o);
        }

    }

    public static class ET_ChoosedPicDeleted {
        public String deletePicPath;

        public ET_ChoosedPicDeleted(String deletePicPath) {
            this.deletePicPath = deletePicPath;
        }
    }

    public static class ET_MessageCallChange {
        public boolean isShow;

        public ET_MessageCallChange(boolean isShow) {
            this.isShow = isShow;
        }
    }

    public static class ET_MessageSendMPro {
        public String msgId;

        public ET_MessageSendMPro(String id) {
            this.msgId = id;
        }
    }

    public static class ET_MessageSendPro {
        public String msgId;

        public ET_MessageSendPro(String id) {
            this.msgId = id;
        }
    }

    public static class ET_MessageSendPmt {
        public String msgId;

        public ET_MessageSendPmt(String id) {
            this.msgId = id;
        }
    }

    /**
     * The one-argument constructor leaves directDelete at its default of false.
     */
    public static class ET_MessageDelete {
        public boolean directDelete;
        public String msgId;

        public ET_MessageDelete(String id) {
            this.msgId = id;
        }

        public ET_MessageDelete(String id, boolean directDelete) {
            this.msgId = id;
            this.directDelete = directDelete;
        }
    }

    public static class ET_MessageReSend {
        public String msgId;

        public ET_MessageReSend(String msgLocalId) {
            this.msgId = msgLocalId;
        }
    }

    /**
     * Unlike the other message events, the id here is a long rather than a String.
     */
    public static class ET_AudioPlayFinish {
        public long msgId;

        public ET_AudioPlayFinish(long id) {
            this.msgId = id;
        }
    }

    /**
     * The constructor takes the progress value first and the message id second, the reverse of the
     * field order.
     */
    public static class ET_AudioUploading {
        public String msgId;
        public int progress;

        public ET_AudioUploading(int p, String msgId) {
            this.progress = p;
            this.msgId = msgId;
        }
    }

    public static class ET_AudioUploadFinished {
        public String msgId;

        public ET_AudioUploadFinished(String id) {
            this.msgId = id;
        }
    }

    /**
     * Same layout as ET_AudioUploading: progress comes before the id in the constructor.
     */
    public static class ET_ImgUploading {
        public String msgId;
        public int progress;

        public ET_ImgUploading(int p, String msgId) {
            this.progress = p;
            this.msgId = msgId;
        }
    }

    public static class ET_ImgUploadFinished {
        public String msgId;

        public ET_ImgUploadFinished(String id) {
            this.msgId = id;
        }
    }

    public static class ET_MessageSendFinished {
        public String msgLocalId;
        public String msgNewId;  //服务端给的id

        public ET_MessageSendFinished(String msgLocalId, String msgNewId) {
            this.msgLocalId = msgLocalId;
            this.msgNewId = msgNewId;
        }

        /**
         * With this constructor, msgNewId stays null, so subscribers must handle a missing server
         * id.
         */
        public ET_MessageSendFinished(String msgLocalId) {
            this.msgLocalId = msgLocalId;
        }
    }
}
