package app.data.http.api;

/**
 * Same API as {@link app.data.api.remote.WallpagerApi}, under the http package name.
 */
public class WallpagerApi extends app.data.api.remote.WallpagerApi {
}
