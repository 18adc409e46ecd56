// Stand-in for the Facebook SDK (see AccessToken.java): a Graph API request, built and kept, never
// sent.
package com.facebook;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final HttpMethod httpMethod;
    public final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public interface Callback {
        void onCompleted(Object response);
    }

    /** A file or content resource sent as a request parameter. */
    public static final class ParcelableResourceWithMimeType<T extends Parcelable> implements Parcelable {
        public final T resource;

        public ParcelableResourceWithMimeType(T resource) {
            this.resource = resource;
        }

        @Override
        public int describeContents() {
            return CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(resource, flags);
        }
    }
}
