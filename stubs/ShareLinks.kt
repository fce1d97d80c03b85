// Stand-in for the link service that makes a monster's share link, a server this project can't have:
// it builds the link on the device from the monster's fields, as query parameters under one address.
package sharelinks

import android.net.Uri

object ShareLinks {
    private const val BASE_URL = "https://monster.example/share"

    fun create(name: String, body: Int, face: Int, color: Int): String =
        Uri.parse(BASE_URL).buildUpon()
            .appendQueryParameter("name", name)
            .appendQueryParameter("body", "$body")
            .appendQueryParameter("face", "$face")
            .appendQueryParameter("color", "$color")
            .build().toString()
}
