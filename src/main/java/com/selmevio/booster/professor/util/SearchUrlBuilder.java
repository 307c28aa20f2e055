package com.selmevio.booster.professor.util;

public class SearchUrlBuilder {

    public static String buildSearchUrl(String searchKey){
        // The search key is inserted as-is, without URL encoding, into a fixed search URL
        // template.
        String url = "https://www.baidu.com/s?wd={SEARCHKEY}".replace("{SEARCHKEY}",searchKey);
        url = url.trim();
        return url;
    }


}
