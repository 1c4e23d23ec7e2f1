package com.drabero.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The course script from content.json. It travels in a Bundle, so every nested bean is
 * Serializable. Paths are relative to the unzipped course folder.
 */
public class CoursePlayStepBean implements Serializable {
    private String videoCall;
    private List<String> rights;
    private List<String> errors;
    private List<RatingsBean> ratings;
    private List<StepsBean> steps;

    public String getVideoCall() {
        return videoCall;
    }

    /**
     * Course-level right-answer clips, used when a step has none.
     */
    public List<String> getRights() {
        return rights;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Indexed by star count minus one.
     */
    public List<RatingsBean> getRatings() {
        return ratings;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    /**
     * One step; scene is "basic", "retry", "hide", "like_or_not" or "like_what", scale is
     * "zoom_in" or "zoom_out". A negative retry_steps goes back that many steps.
     */
    public static class StepsBean implements Serializable {
        private String tag;
        private String scene;
        private String scale;
        private String audio;
        private String video;
        private String sound;
        private String image;
        private String title;
        private int retry_count;
        private int retry_steps;
        private List<String> rights;
        private List<String> errors;
        private List<LikeWhatBean> items;

        public String getTag() {
            return tag;
        }

        public String getScene() {
            return scene;
        }

        public String getScale() {
            return scale;
        }

        public String getAudio() {
            return audio;
        }

        public String getVideo() {
            return video;
        }

        public String getSound() {
            return sound;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public int getRetry_count() {
            return retry_count;
        }

        public int getRetry_steps() {
            return retry_steps;
        }

        public List<String> getRights() {
            return rights;
        }

        public List<String> getErrors() {
            return errors;
        }

        public List<LikeWhatBean> getItems() {
            return items;
        }
    }

    /**
     * The star animation (a lottie json path with "images/" beside it) and its sounds.
     */
    public static class RatingsBean implements Serializable {
        private String lottie;
        private List<String> sounds;

        public String getLottie() {
            return lottie;
        }

        public List<String> getSounds() {
            return sounds;
        }
    }
}
