/*
 * Supplies extra request headers, as name-value pairs, for a given base URL.
 */
package app.network.headers;

import java.util.Map;

public interface HeaderProvider {

    public Map<String, String> addHeaders(String baseUrl);


}
