package com.example.yao12345.mvp.data.bean.message;

/**
 * Latest message and unread count of each message class.
 */
public class MessageCenterResponseModel {
    private ActivityModel business_circle;
    private ActivityModel trade;
    private ActivityModel after_sale;
    private ActivityModel system;
    private ActivityModel activity;

    public ActivityModel getBusiness_circle() {
        return business_circle;
    }

    public ActivityModel getTrade() {
        return trade;
    }

    public ActivityModel getAfter_sale() {
        return after_sale;
    }

    public ActivityModel getSystem() {
        return system;
    }

    public ActivityModel getActivity() {
        return activity;
    }

    /**
     * One message class: title and time of its latest message, not_read the unread count as text.
     */
    public static class ActivityModel {
        private String title;
        private String time;
        private String not_read;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getNot_read() {
            return not_read;
        }
    }
}
