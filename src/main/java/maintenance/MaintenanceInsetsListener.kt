/*
 * Applies window insets to the maintenance page: the title icon sits below the top system inset
 * plus a fixed offset, and the two cards keep a bottom margin of at least their offsets.
 */
package maintenance

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity
import app.databinding.ServiceMaintenanceBinding
import kotlin.math.max

/**
 * 负责集中处理维护页 WindowInsets 的视觉适配。
 */
internal class MaintenanceInsetsListener(
    private val activity: ServiceMaintenanceActivity,
    private val topOffset: Int,
    private val bottomOffset: Int,
    private val footerOffset: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets are read ignoring visibility, so hidden bars still reserve space.
        val systemBars = insets.getInsetsIgnoringVisibility(519)
        val binding = activity.mBinding as ServiceMaintenanceBinding
        binding.titleIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = topOffset + systemBars.top
        }
        binding.mainCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // max rather than a sum: with bottomOffset 24 and a 48 px bottom inset the margin is
            // 48, not 72.
            bottomMargin = max(bottomOffset, systemBars.bottom)
        }
        binding.backCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = max(footerOffset, systemBars.bottom)
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
