package app.permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Results are handled only for request code 1; other codes are ignored and the callback is not
 * invoked.
 */
class PermissionFragment: Fragment() {
    var permissionCallback:((Boolean,List<String>)->Unit)? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if(requestCode == 1){
            val deniedList = mutableListOf<String>()
            // Denied names keep grant order; an empty result array (a cancelled request) reports
            // failure with an empty list.
            grantResults.forEachIndexed { index, result ->
                if(result != PackageManager.PERMISSION_GRANTED) {
                    val name = permissions[index]
                    deniedList.add(name)
                }
            }
            permissionCallback?.invoke(grantResults.isNotEmpty() && deniedList.isEmpty(),deniedList)
        }
    }
}
