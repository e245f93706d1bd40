/*
 * Sends requests through JSONParser.makeHttpRequest to the AppTesting server and reads the link of
 * each row in the answer's table_live_wallpaper array. The GET and POST cases show the parameter
 * pairs reach the server either way. Three failure cases, a missing page, a file that is not JSON
 * and a stopped server, all give null.
 */
package com.cyvotra.ladyload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvotra.AppTesting;
import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {
    @Rule
    public final AppTesting.Server stub = new AppTesting.Server();

    /**
     * Collects the link field of every row in order, so the assertions also check the order.
     */
    private static List<String> links(JSONObject json) throws Exception {
        List<String> links = new ArrayList<>();
        JSONArray table = json.getJSONArray("table_live_wallpaper");
        for (int i = 0; i < table.length(); i++) {
            links.add(table.getJSONObject(i).getString("link"));
        }
        return links;
    }

    @Test
    public void getSendsThePairsAsTheQueryAndPostAsTheBody() throws Exception {
        // type_art 3 selects two wallpapers by GET; style 2 selects one by POST.
        List<NameValuePair> typeArt = Arrays.asList(new BasicNameValuePair("type_art", "3"));
        assertEquals(Arrays.asList("neon_grid", "lava_flow"),
                links(new JSONParser().makeHttpRequest(AppUtil.get_filter_art_type(), "GET", typeArt)));

        List<NameValuePair> style = Arrays.asList(new BasicNameValuePair("style", "2"));
        assertEquals(Arrays.asList("night_sky"),
                links(new JSONParser().makeHttpRequest(AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP(), "POST", style)));
    }

    @Test
    public void answersNullWhenTheRequestOrTheParseFails() {
        List<NameValuePair> none = new ArrayList<>();
        assertNull(new JSONParser().makeHttpRequest(AppConst.URL_SEVER + "/public_html/android_ads/none.php", "GET", none));
        assertNull(new JSONParser().makeHttpRequest(AppUtil.getURL_SEVER_ICON_MAIN_STICKER("star.png"), "GET", none));
        // Stopping the server makes the connection itself fail, unlike the two requests above,
        // which were answered.
        stub.server.stop();
        assertNull(new JSONParser().makeHttpRequest(AppUtil.get_type_art(), "POST", none));
    }
}
