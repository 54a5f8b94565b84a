/*
 * The interface has one method, so a lambda can serve; implementations must accept a null reply.
 */
package shared;

import shtv.Shadeeds.youtivi.models.MovieInfoResponse;

/**
 * Gets the movie info reply of a kind-14 MultiHandler: the body of a successful response, or null
 * when the request failed or came back without one.
 */
public interface ResponseCallback {
    void invoke(MovieInfoResponse response);
}
