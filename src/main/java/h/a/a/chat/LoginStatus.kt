/*
 * Possible loadUser results; BANNED_SECURE is an aid ban, BANNED a uid ban.
 */
package h.a.a.chat

enum class LoginStatus {
    OK,NEED_LOGIN,NEED_USERNAME,BANNED,BANNED_SECURE,ERROR
}
