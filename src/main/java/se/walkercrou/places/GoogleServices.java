package se.walkercrou.places;

import com.telvozo.pos.util.AppVarUtils;

import java.io.IOException;

/**
 * The program's Places client: the API key and the address of the service come from the settings
 * places.key and places.url.
 */
public class GoogleServices extends GooglePlaces {

    public GoogleServices() {
        super(AppVarUtils.getProperty("places.key"), new DefaultRequestHandler() {
            @Override
            public String get(String uri) throws IOException {
                // places.url is read on every request, so a later change to the setting, as the
                // tests make, redirects the next request.
                return super.get(uri.replace(API_URL, AppVarUtils.getProperty("places.url")));
            }
        });
    }
}
