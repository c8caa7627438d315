package org.midaria.isn.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions that GlideRequests sets on its requests.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
