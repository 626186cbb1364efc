/*
 * Drives the local image viewer. It builds the pager adapter from the intent's serialized
 * LocalityImage, leaving out add-button entries. On delete it posts a DeleteImageEvent with the
 * index, then asks the view to drop that page.
 */
package com.fenbevia.tq.sll.ui.image

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.Intent
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.event.DeleteImageEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class LocalityImagePresenter(
    owner: LifecycleOwner,
    val view: LocalityImageView,
    val context: Context
) : BasePresenter(owner, view, context) {

    /**
     * Set in initImageAdapter; calling getImageList or deleteLocal before that throws because the
     * field is lateinit.
     */
    private lateinit var imageAdapter: ImageBrowseAdapter

    fun initImageAdapter(intent: Intent) {
        // The cast throws if the ImageLocality extra is missing or of another type.
        val localityImage = intent.getSerializableExtra("ImageLocality") as LocalityImage
        // Filtering makes pager indexes count images only; example: [image, image, add cell]
        // becomes two pages.
        imageAdapter = ImageBrowseAdapter(localityImage.list.filter { !it.isAddButton }.toMutableList())
        view.bindingImageBrowseAdapter(imageAdapter)
        view.setThisPosition(localityImage.position)
    }

    fun deleteLocal(position: Int) {
        EventBus.getDefault().post(DeleteImageEvent(position))
        view.removeImagePage(imageAdapter,position)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

    /**
     * Returns the images the pager shows, which deletions here shrink.
     */
    fun getImageList() = imageAdapter.list
}
