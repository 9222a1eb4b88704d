/*
 * Models a home-page content payload as a tree of plain mutable holders: a content version plus
 * one ContentBean, which groups a video section, two tip blocks, a question section, a feedback
 * list and an announcement list. Every nested class is a static holder whose getters and setters
 * each read or write one field, with no validation, copying or defaults. Any part that was never
 * set reads back as null, so callers walk the tree with a null check at each level, e.g.
 * getContent(), then getVideoInfo(), then getHomeList().
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class HomeVideoInfo {

    /**
     * Boxed Long, so it is null when no version was set, and unboxing it into a long in that state
     * throws NullPointerException.
     */
    private Long contentVersion;
    /**
     * The single root of the payload; every section below is reached through it.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public Long getContentVersion() {
        return contentVersion;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setContentVersion(Long contentVersion) {
        this.contentVersion = contentVersion;
    }

    /**
     * Static nested class, so it can be created and held without a HomeVideoInfo instance; all its
     * fields are reference types and start as null.
     */
    public static class ContentBean {

        /**
         * Boxed Boolean with three states: true, false and null. Testing it with
         * Boolean.TRUE.equals(...) treats null as false, while a plain if on a null value throws
         * NullPointerException.
         */
        private Boolean openChargeTip;
        private VideoInfoBean videoInfo;
        private WaterDropEsgBean waterDropEsg;
        /**
         * The field is named mAnnounceInfo but its accessors are getAnnounceInfo and
         * setAnnounceInfo, so anything that maps by field name sees a different key than
         * bean-style property lookup does.
         */
        private MAnnounceInfoBean mAnnounceInfo;
        private QuestionsBean questions;
        /**
         * Lists are kept by reference: the setter stores the caller's list and the getter returns
         * that same instance, so edits made through either side are seen by both; the same holds
         * for announceList.
         */
        private List<FeedbackInfoBean> feedbackInfo;
        private List<AnnounceListBean> announceList;

        public MAnnounceInfoBean getAnnounceInfo() {
            return mAnnounceInfo;
        }

        public List<AnnounceListBean> getAnnounceList() {
            return announceList;
        }

        public List<FeedbackInfoBean> getFeedbackInfo() {
            return feedbackInfo;
        }

        public Boolean getOpenChargeTip() {
            return openChargeTip;
        }

        public QuestionsBean getQuestions() {
            return questions;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public WaterDropEsgBean getWaterDropEsg() {
            return waterDropEsg;
        }

        public void setAnnounceInfo(MAnnounceInfoBean announceInfo) {
            mAnnounceInfo = announceInfo;
        }

        public void setAnnounceList(List<AnnounceListBean> announceList) {
            this.announceList = announceList;
        }

        public void setFeedbackInfo(List<FeedbackInfoBean> feedbackInfo) {
            this.feedbackInfo = feedbackInfo;
        }

        public void setOpenChargeTip(Boolean openChargeTip) {
            this.openChargeTip = openChargeTip;
        }

        public void setQuestions(QuestionsBean questions) {
            this.questions = questions;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        public void setWaterDropEsg(WaterDropEsgBean waterDropEsg) {
            this.waterDropEsg = waterDropEsg;
        }

        /**
         * One feedback entry pairing display text with a link string; neither value is checked, so
         * either may be null or empty.
         */
        public static class FeedbackInfoBean {

            private String text;
            private String link;

            public String getLink() {
                return link;
            }

            public String getText() {
                return text;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * One announcement entry. Its time fields are stored as raw strings exactly as given, so
         * sorting or comparing by time requires the caller to parse them first.
         */
        public static class AnnounceListBean {

            private String time;
            private String title;
            private String contentTime;
            /**
             * Kept as a plain string with no URL check; showPdf is a separate flag, and this class
             * never ties it to whether pdfUrl is set.
             */
            private String pdfUrl;
            private String pic;
            private String lubanId;
            private String companyName;
            /**
             * The field keeps its is prefix while the accessors are named getShowQuestion and
             * setShowQuestion; like showPdf, it is boxed and reads null until set.
             */
            private Boolean isShowQuestion;
            private Boolean showPdf;
            /**
             * Body text split into TextListBean wrappers that each hold one string, in whatever
             * order the list holds them.
             */
            private List<TextListBean> textList;

            public String getCompanyName() {
                return companyName;
            }

            public String getContentTime() {
                return contentTime;
            }

            public String getLubanId() {
                return lubanId;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }

            public String getPic() {
                return pic;
            }

            public Boolean getShowPdf() {
                return showPdf;
            }

            public Boolean getShowQuestion() {
                return isShowQuestion;
            }

            public List<TextListBean> getTextList() {
                return textList;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setContentTime(String contentTime) {
                this.contentTime = contentTime;
            }

            public void setLubanId(String lubanId) {
                this.lubanId = lubanId;
            }

            public void setPdfUrl(String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setShowPdf(Boolean showPdf) {
                this.showPdf = showPdf;
            }

            public void setShowQuestion(Boolean showQuestion) {
                isShowQuestion = showQuestion;
            }

            public void setTextList(List<TextListBean> textList) {
                this.textList = textList;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Wrapper around a single text string, one per item of AnnounceListBean.textList.
             */
            public static class TextListBean {

                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }

        /**
         * Tip block with time, tipText, icon and pdfUrl. It has the same shape as
         * MAnnounceInfoBean, except that it carries pdfUrl where that class carries lubanId.
         */
        public static class WaterDropEsgBean {

            private String time;
            private String tipText;
            private String icon;
            private String pdfUrl;

            public String getIcon() {
                return icon;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }

            public String getTime() {
                return time;
            }

            public String getTipText() {
                return tipText;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setPdfUrl(String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTipText(String tipText) {
                this.tipText = tipText;
            }
        }

        /**
         * Tip block keyed by a lubanId string, the same field name that AnnounceListBean uses;
         * nothing in these classes links the two values.
         */
        public static class MAnnounceInfoBean {

            private String icon;
            private String lubanId;
            private String time;
            private String tipText;

            public String getIcon() {
                return icon;
            }

            public String getLubanId() {
                return lubanId;
            }

            public String getTime() {
                return time;
            }

            public String getTipText() {
                return tipText;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLubanId(String lubanId) {
                this.lubanId = lubanId;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTipText(String tipText) {
                this.tipText = tipText;
            }
        }

        /**
         * A titled group of question entries.
         */
        public static class QuestionsBean {
            private String title;
            /**
             * ListBean here resolves to QuestionsBean.ListBean, not VideoInfoBean.ListBean. The
             * two share a simple name, so code outside these classes must qualify it by its
             * enclosing class.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class ListBean {
                private String title;
                private List<String> content;
            }
        }

        /**
         * Video section holding titles, two URL strings and two entry lists, homeList and list,
         * whose element classes hold the same four string fields.
         */
        public static class VideoInfoBean {

            private String title;
            private String enTitle;
            /**
             * Both URLs are plain strings returned as set; the class builds nothing from them.
             */
            private String webAppDetailUrl;
            private String webAppListUrl;
            private List<ListBean> list;
            private List<HomeListBean> homeList;

            public String getEnTitle() {
                return enTitle;
            }

            public List<HomeListBean> getHomeList() {
                return homeList;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public String getWebAppDetailUrl() {
                return webAppDetailUrl;
            }

            public String getWebAppListUrl() {
                return webAppListUrl;
            }

            public void setEnTitle(String enTitle) {
                this.enTitle = enTitle;
            }

            public void setHomeList(List<HomeListBean> homeList) {
                this.homeList = homeList;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebAppDetailUrl(String webAppDetailUrl) {
                this.webAppDetailUrl = webAppDetailUrl;
            }

            public void setWebAppListUrl(String webAppListUrl) {
                this.webAppListUrl = webAppListUrl;
            }

            /**
             * Has the same four fields as ListBean below but is a separate type, so a HomeListBean
             * cannot go into a List<ListBean> without copying each field across.
             */
            public static class HomeListBean { // 首页视频数据类

                private String title;
                private String poster;
                /**
                 * Release time is an unparsed string, as in ListBean; no date format is enforced.
                 */
                private String releaseTime;
                private String url;

                public String getPoster() {
                    return poster;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public void setPoster(String poster) {
                    this.poster = poster;
                }

                public void setReleaseTime(String releaseTime) {
                    this.releaseTime = releaseTime;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Inside VideoInfoBean, this is the type meant by ListBean, the element type of the
             * list field.
             */
            public static class ListBean { //视频列表数据类

                private String title;
                private String poster;
                private String url;
                private String releaseTime;

                public String getPoster() {
                    return poster;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public void setPoster(String poster) {
                    this.poster = poster;
                }

                public void setReleaseTime(String releaseTime) {
                    this.releaseTime = releaseTime;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

    }
}
