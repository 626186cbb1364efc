/*
 * Manages the picture grid of the post editor, backed by an ImageInfo list whose entries are
 * either picked image paths or an add-button entry. initImageSelectAdapter must run first, because
 * every other method reads the lateinit adapter. Taps reach onItemClick, which opens the camera or
 * a preview. returnCameraImageList, deleteImage and getPic then change or read the adapter's data.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.image.LocalityImage
import com.fenbevia.tq.sll.utils.IntentUtils
import io.reactivex.disposables.Disposable

class IssueImagePresenter(owner: LifecycleOwner, val view: IssueDynamicView, val context: Context) :BasePresenter(owner,view,context),BaseQuickAdapter.OnItemClickListener{

    /**
     * 图片的适配器
     */
    private lateinit var imageSelectAdapter: ImageSelectAdapter
    /**
     * 图片的数据
     */
    private val imageInfoList = java.util.ArrayList<ImageInfo>()

    override fun addDisposableList(list: java.util.ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

    fun initImageSelectAdapter(){

        // Seeds the list with one add-button entry that has no path, so the grid has something to
        // tap before any image exists.
        imageInfoList.add(ImageInfo(null,true,0))

        imageSelectAdapter = ImageSelectAdapter(imageInfoList,9)
        
        imageSelectAdapter.setOnItemClickListener(this)

        view.bindingImageSelectAdapter(imageSelectAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        val imageInfo = imageSelectAdapter.data[position]
        if (imageInfo.isAddButton) {
            view.openCamera()
        }else{
            IntentUtils.intentImageLocality(
                LocalityImage(
                    imageSelectAdapter.data.filter { t -> !t.isAddButton },
                    position))
        }
    }


    fun deleteImage(position: Int){
        imageSelectAdapter.remove(position)
        imageSelectAdapter.setNewData(imageSelectAdapter.data)
    }

    fun returnCameraImageList(list: java.util.ArrayList<String>){
        // Clearing also drops the add-button entry added in initImageSelectAdapter; for paths
        // ["a", "b"] the list ends as exactly two non-button entries.
        imageInfoList.clear()

        for (i in list){
            imageInfoList.add(ImageInfo(i,false,0))
        }

        imageSelectAdapter.setNewData(imageInfoList)
    }

    fun getPic(): ArrayList<String> {
        val pic = ArrayList<String>()
        // Add-button entries are skipped, and !! throws if any remaining entry has a null
        // imageUrl.
        imageSelectAdapter.data.filter { t -> !t.isAddButton }.forEachIndexed { _, bean ->
            pic.add(bean.imageUrl!!)
        }
        return pic
    }
}
