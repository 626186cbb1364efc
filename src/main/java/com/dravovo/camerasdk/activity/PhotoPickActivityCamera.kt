/*
 * Picking state lives in two lists: photoList, filled once from MediaStore before the grid's
 * adapter is set, and selectList, which the check boxes, the 完成 count and the returned result all
 * read. Grid taps, the done button and a successful camera result all end in returnResult.
 * returnResult copies selectList into the incoming parameter object and finishes. The back button
 * finishes with no result set.
 */
package com.dravovo.camerasdk.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dravovo.camerasdk.R
import com.dravovo.camerasdk.model.CameraSdkParameterInfo
import com.dravovo.camerasdk.utils.OpenCameraWay
import java.io.File

/**
 * The gallery picker: lists the device's pictures, newest first. In single mode a tap returns that
 * picture, and 拍照 takes one with the camera (OpenCameraWay) and returns it; otherwise taps select
 * up to maxImage (starting from the caller's current selection) and 完成 returns them. The result
 * is the same CameraSdkParameterInfo with imageList filled, under "extra_camerasdk_parameter".
 */
class PhotoPickActivityCamera : Activity() {

    private lateinit var info: CameraSdkParameterInfo
    private val photoList = ArrayList<String>()
    private val selectList = ArrayList<String>()
    private lateinit var doneView: TextView
    private lateinit var openCameraWay: OpenCameraWay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camerasdk_activity_photo_pick)
        // A missing extra, or one of another type, falls back to the defaults: multi mode,
        // maxImage 9 and no preselection.
        info = intent.getSerializableExtra(EXTRA_PARAMETER) as? CameraSdkParameterInfo ?: CameraSdkParameterInfo()
        // Only multi mode keeps the caller's selection, so single mode returns exactly the one
        // picture that was tapped or taken.
        if (!info.isSingleMode) selectList.addAll(info.imageList)
        doneView = findViewById(R.id.pickDone)
        doneView.visibility = if (info.isSingleMode) View.GONE else View.VISIBLE
        doneView.setOnClickListener { returnResult() }
        findViewById<View>(R.id.pickBack).setOnClickListener { finish() }
        // Built once here so that onActivityResult later reads tmpFile from this same instance.
        openCameraWay = OpenCameraWay(this, null, info)
        val cameraView = findViewById<View>(R.id.pickCamera)
        cameraView.visibility = if (info.isSingleMode) View.VISIBLE else View.GONE
        cameraView.setOnClickListener { openCameraWay.showCameraAction() }
        // Must run before the empty-view check and before the adapter is set, because both read
        // photoList.
        loadPhotoList()
        findViewById<View>(R.id.pickEmpty).visibility = if (photoList.isEmpty()) View.VISIBLE else View.GONE
        val grid = findViewById<GridView>(R.id.pickGrid)
        val adapter = PhotoAdapter()
        grid.adapter = adapter
        // position indexes photoList directly, because the adapter shows that list in the same
        // order.
        grid.setOnItemClickListener { _, _, position, _ -> photoClick(photoList[position], adapter) }
        updateDoneText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 400 is the camera's: it wrote the photo to OpenCameraWay's file, which is then the pick.
        val photo = openCameraWay.tmpFile
        // A missing or empty file means no picture was written, so the picker stays open.
        if (requestCode == 400 && resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            // Replaces any grid selection, because a camera shot is always the only result.
            selectList.clear()
            selectList.add(photo.absolutePath)
            returnResult()
        }
    }

    private fun loadPhotoList() {
        // Rows come sorted by DATE_ADDED descending, so photoList[0] is the newest picture. A null
        // cursor leaves the list empty, and pickEmpty is then shown.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0)
                // Rows whose file no longer exists are skipped, so every path shown or returned
                // pointed at a present file at load time.
                if (path != null && File(path).exists()) photoList.add(path)
            }
        }
    }

    private fun photoClick(path: String, adapter: PhotoAdapter) {
        if (info.isSingleMode) {
            selectList.clear()
            selectList.add(path)
            returnResult()
            return
        }
        // A tap on a selected picture always deselects it, even at the limit; only adding is
        // capped. With maxImage 9 and nine chosen, a tenth new tap shows the toast and changes
        // nothing.
        if (selectList.contains(path)) {
            selectList.remove(path)
        } else if (selectList.size >= info.maxImage) {
            Toast.makeText(this, "最多选择${info.maxImage}张图片", Toast.LENGTH_SHORT).show()
            return
        } else {
            selectList.add(path)
        }
        // Redraws every row so that the check boxes match selectList again.
        adapter.notifyDataSetChanged()
        updateDoneText()
    }

    private fun updateDoneText() {
        doneView.text = "完成(${selectList.size}/${info.maxImage})"
    }

    private fun returnResult() {
        // A new list, so later changes to selectList don't reach the returned object.
        info.imageList = ArrayList(selectList)
        val bundle = Bundle()
        // The whole incoming object goes back, so its mode, crop flag and limit travel with the
        // paths.
        bundle.putSerializable(EXTRA_PARAMETER, info)
        setResult(RESULT_OK, Intent().putExtras(bundle))
        finish()
    }

    private inner class PhotoAdapter : BaseAdapter() {
        override fun getCount() = photoList.size

        override fun getItem(position: Int) = photoList[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: layoutInflater.inflate(R.layout.camerasdk_item_photo, parent, false)
            val path = photoList[position]
            // A recycled row gets a fresh load into the same ImageView, so it doesn't keep the
            // previous picture.
            Glide.with(this@PhotoPickActivityCamera).load(File(path)).centerCrop()
                .into(view.findViewById<ImageView>(R.id.photoImage))
            val check = view.findViewById<CheckBox>(R.id.photoCheck)
            check.visibility = if (info.isSingleMode) View.GONE else View.VISIBLE
            // Set on every bind, so a reused row never keeps another picture's check state.
            check.isChecked = selectList.contains(path)
            return view
        }
    }

    companion object {
        private const val EXTRA_PARAMETER = "extra_camerasdk_parameter"
    }
}
