package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException

class ImageStagingRequest {
    companion object {
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun buildStagingRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: GraphRequest.Callback?
        ): GraphRequest {
            val path = imageUri.path
            val scheme = imageUri.scheme
            val graphRequest: GraphRequest

            // The scheme comparison ignores case, so "FILE" is accepted. A file Uri with a null
            // path falls through to the exception below.
            if ("file".equals(scheme, ignoreCase = true) && path != null) {
                // Opening a missing file throws FileNotFoundException, which @Throws declares for
                // Java callers. The open descriptor is handed to the request.
                val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                val parcelableResource =
                    GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", parcelableResource)
                graphRequest = GraphRequest(
                    accessToken, "me/staging_resources",
                    parameters, HttpMethod.POST, callback
                )
            } else if ("content".equals(scheme, ignoreCase = true)) {
                // A content Uri is passed as the Uri itself rather than opened here.
                val parcelableResource =
                    GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri)
                val parameters = Bundle(1)
                parameters.putParcelable("file", parcelableResource)
                graphRequest = GraphRequest(
                    accessToken, "me/staging_resources",
                    parameters, HttpMethod.POST, callback
                )
            } else {
                // Any other scheme, such as http, ends here.
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }

            return graphRequest
        }
    }
}
