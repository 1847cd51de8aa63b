/*
 * Decides whether a failed music load is due to missing connectivity and, if so, shows a
 * no-internet message. The network is checked only when the view model's loadState is ERROR. It
 * returns true only when the message was shown; it returns false with no context, no error, or a
 * connection. As a () -> Boolean it can be passed as a plain function, and handleNetworkError
 * calls invoke.
 */
package app.music.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.music.viewmodel.MusicViewModel

class NetworkAvailabilityCheck(
    private val fragment: MusicOnlineFragment,
    private val errorHandler: NoInternetMessage
) : () -> Boolean {

    override fun invoke(): Boolean {
        val context = fragment.context ?: return false
        val vm = fragment.viewModel

        if (vm.loadState === MusicViewModel.LoadState.ERROR) {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, the active network counts as connected only if it reports a
            // Wi-Fi, cellular, Ethernet or Bluetooth transport. This checks for a transport, not
            // for working internet.
            val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network: Network? = cm.activeNetwork
                if (network != null) {
                    val caps = cm.getNetworkCapabilities(network)
                    caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                } else {
                    false
                }
            } else {
                // Before API 23, the deprecated NetworkInfo is used, and a null result counts as
                // not connected.
                @Suppress("DEPRECATION")
                val info: NetworkInfo? = cm.activeNetworkInfo
                info?.isConnected == true
            }

            if (!isConnected) {
                errorHandler.showNoInternet()
                return true
            }
        }
        return false
    }

    /** The name the observers call it by. */
    fun handleNetworkError(): Boolean = invoke()
}
