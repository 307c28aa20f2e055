/*
 * Wraps caller-supplied HTML content in a full page with a mobile viewport tag, a title and inline
 * CSS from getCss. One lazily created instance holds the CSS. Its body margins are 3dp turned into
 * pixels with the App's display density, read when that instance is first created.
 */
package com.selmevio.booster.professor.util;

import com.selmevio.booster.professor.App;

public class HtmlBuilder {
    String css;
    String customStyle;
    String bodyExtra;

    private static HtmlBuilder instance;
    private float density;
    private String horizontalMargin;
    private String verticalMargin;


    public static HtmlBuilder getInstance() {
        if (instance == null) {
            instance = new HtmlBuilder();
        }
        return instance;
    }


    /**
     * App.getInstance() must be ready when getInstance is first called. Example: at density 2.75
     * each margin is "8.25px".
     */
    private HtmlBuilder() {
        density = App.getInstance().getResources().getDisplayMetrics().density;
        horizontalMargin = 3f * density + "px";
        verticalMargin = 3f * density + "px";
        css = "body { "
                + "word-wrap: break-word;"
                + "white-space: pre-line;"
                + "margin: " + horizontalMargin + " " + horizontalMargin
                + " " + verticalMargin + " " + verticalMargin + "; ";
        customStyle = "";
    }

    /**
     * title and articleContent are inserted as given, with no escaping, so any markup they contain
     * stays markup in the page.
     */
    public String buildHtml(String title, String articleContent) {
        StringBuilder htmlBuilder = new StringBuilder();
        String viewport = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\" />";
        htmlBuilder.append("<html><head>")
                .append(viewport)
                .append("</head>")
                .append("<title>" + title + "</title>")
                .append("<style>")
                .append(getCss())
                .append("</style>")
                .append("<body>")
                .append(articleContent)
                .append("</body></html>");
        return htmlBuilder.toString();
    }

    /**
     * bodyExtra is reset to empty on every call, so only css and customStyle shape the result.
     */
    public String getCss() {
        bodyExtra = "";
        return css + bodyExtra + customStyle;
    }
}
