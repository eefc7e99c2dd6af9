/*
 * Builds a Google Translate mobile-page URL from two language codes and a text, downloads the HTML
 * through pageEncoding, and cuts two fragments out of it by searching for caller-supplied markers,
 * returning them joined with "+". TranslationDictionary and translationget follow the same steps
 * and keep no state between calls. Failures come back as plain strings: "1" when the code in RES
 * can't be URL-encoded, otherwise the caught exception's toString text.
 */
package com.zenmenix.kethy.vgsd__utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class VGSD_TranslationParserK {

    public String TranslationDictionary(String TO, String RES, String STRA, String PARA1, String PARA2) {
        String res;
        try {
            res = URLEncoder.encode(RES, "UTF-8");
        } catch (Exception exx) {
            exx.printStackTrace();
            return "1";
        }
        try {
            // TO fills the sl parameter, RES the tl parameter and STRA the query; each is
            // URL-encoded as UTF-8.
            String SPS = String.format("https://translate.google.com/m?sl=%s&tl=%s&q=%s", URLEncoder.encode(TO, "UTF-8"), res, URLEncoder.encode(STRA, "UTF-8"));

                String page = pageEncoding(SPS);
                // A fragment is the text right after the marker up to the next '<', so the marker
                // "<b>" on "<b>hola</b>" gives "hola".
                String PARS1 = page.substring(page.indexOf(PARA1) + PARA1.length());
                PARS1 = PARS1.split("<")[0];


                // When the first marker is missing, fall back to the result container of the page
                if (page.indexOf(PARA1) < 0 || PARS1.equals("html>")) {
                    // 25 is the length of class="result-container">, so the fragment starts just
                    // after its closing '>'.
                    PARS1 = page.substring(page.indexOf("class=\"result-container\">") + 25);
                    PARS1 = PARS1.split("<")[0];


                        String PARS2 = page.substring(page.indexOf(PARA2) + PARA2.length());
                        PARS2 = PARS2.split("<")[0];

                        // Two fragments "hola" and "hello" come back as "hola+hello".
                        PARS1 = PARS1 + "+" + PARS2;

                } else {

                        String PARS2 = page.substring(page.indexOf(PARA2) + PARA2.length());
                        PARS2 = PARS2.split("<")[0];

                        PARS1 = PARS1 + "+" + PARS2;


                }
                return PARS1;
        }
        catch (Exception ex) {
            try {
                ex.printStackTrace();
                // Callers receive the exception text in place of a result, so they can't tell it
                // apart from page text by type alone.
                return ex.toString();
            } catch (Exception exx) {
                exx.printStackTrace();
                return "1";
            }
        }
    }


    /**
     * Follows the same steps as TranslationDictionary: encode, fetch, cut the PARA1 fragment or
     * fall back to the result container, then append the PARA2 fragment after "+".
     */
    public String translationget(String TO, String RES, String STRA, String PARA1, String PARA2) {

        String res;
        try {
            res = URLEncoder.encode(RES, "UTF-8");
        } catch (Exception exx) {
            exx.printStackTrace();
            return "1";
        }
        try {
            String SPS = String.format("https://translate.google.com/m?sl=%s&tl=%s&q=%s", URLEncoder.encode(TO, "UTF-8"), res, URLEncoder.encode(STRA, "UTF-8"));
            String page = pageEncoding(SPS);
            String PARS1 = page.substring(page.indexOf(PARA1) + PARA1.length());
            PARS1 = PARS1.split("<")[0];


                // When the first marker is missing, fall back to the result container of the page
                if (page.indexOf(PARA1) < 0 || PARS1.equals("html>")) {
                    PARS1 = page.substring(page.indexOf("class=\"result-container\">") + 25);
                    PARS1 = PARS1.split("<")[0];

                        String PARS2 = page.substring(page.indexOf(PARA2) + PARA2.length());
                        PARS2 = PARS2.split("<")[0];
                    PARS1 =  PARS1 + "+" + PARS2;

                } else {

                        String PARS2 = page.substring(page.indexOf(PARA2) + PARA2.length());
                        PARS2 = PARS2.split("<")[0];

                    PARS1 =  PARS1 + "+" + PARS2;
                }
            return PARS1;
        }
        catch (Exception ex) {
            try {
                ex.printStackTrace();
                return ex.toString();
            } catch (Exception exx) {
                exx.printStackTrace();
                return "1";
            }
        }
    }


    /**
     * Fetches the URL with a fixed User-Agent and reads the whole body as UTF-8. readLine drops
     * line terminators, so the page comes back as one line, which is the form the marker searches
     * work on.
     */
    private String pageEncoding(String url) throws Exception {
        URL object = new URL(url);
        URLConnection con = object.openConnection();
        con.setRequestProperty("Accept-Charset", "UTF-8");
        con.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)");
        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
        StringBuilder builder = new StringBuilder();

        try {
            String inputLine;
            while((inputLine = reader.readLine()) != null) {
                builder.append(inputLine);
            }
        } finally {
            // The reader is closed even when reading throws, and the exception still reaches the
            // caller.
            reader.close();
        }
        return builder.toString();
    }
}
