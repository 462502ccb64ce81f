package web;

/**
 * Prepares an HTML fragment for the page body: fixed width/height attributes are removed from
 * img tags, so the page style can scale images to the screen width.
 */
public class HtmlBuilder {

    public static String build(String body) {
        if (body == null) return "";
        return body.replaceAll("(?i)(<img[^>]*?)\\s+(width|height)\\s*=\\s*(['\"])[^'\"]*\\3", "$1")
                .replaceAll("(?i)(<img[^>]*?)\\s+(width|height)\\s*=\\s*(['\"])[^'\"]*\\3", "$1");
    }
}
