/*
 * Assembles a request URL from a fixed host and path plus the query parameters of a UrlParameters
 * map, which the put methods write into directly. toString renders the parameters in map order,
 * encoding values as UTF-8 but appending keys as they are.
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Builds host + path + "?" + the encoded parameters; a null value is left out. */
public class UrlBuilder {
    private final String host;
    private final String path;
    private final UrlParameters parameters;

    public UrlBuilder(String host, String path, UrlParameters parameters) {
        this.host = host;
        this.path = path;
        this.parameters = parameters;
    }

    public void putString(RequestParam key, String value) {
        if (value != null)
            parameters.put(key.name, value);
    }

    public void putInt(RequestParam key, int value) {
        parameters.put(key.name, Integer.toString(value));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(host).append(path);
        // The first parameter follows '?' and later ones follow '&', and no parameters leave no
        // '?'; for example a=1 and b="x y" give host+path+"?a=1&b=x+y".
        char separator = '?';
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            sb.append(separator).append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            separator = '&';
        }
        return sb.toString();
    }
}
