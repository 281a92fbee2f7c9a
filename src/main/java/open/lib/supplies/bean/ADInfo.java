/*
 * The Gson target for the server's answer. Field names must match the JSON keys exactly, such as
 * ad_url.
 */
package open.lib.supplies.bean;

import java.util.List;

/**
 * The ad server's answer: {"ads":[AD, ...]}.
 */
public class ADInfo {
    public List<AD> ads;

    public static class AD {
        public String title;
        public String desc;
        public String ad_url;
        public double rank;
        public long expire;
        public Image icon;
        public List<Image> screenshots;
    }

    public static class Image {
        public String url;
    }
}
