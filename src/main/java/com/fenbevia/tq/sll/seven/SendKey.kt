package com.fenbevia.tq.sll.seven

/**
 * 发送文件的key
 */
object  SendKey{

    /**
     * 照片
     */
    fun photoKey():String{
        return "user/image/"
    }

    /**
     * 视频
     */
    fun videoKey():String{
        return "user/video/"
    }

    /**
     * 语音
     */
    fun voiceKey():String{
        return "user/voice/"
    }

    /**
     *头像
     */
    fun avatarKey():String{
        return "user/url/"
    }

    /**
     *实名认证
     */
    fun authentication():String{
        return "user/authentication/"
    }

    /**
     * 根据keys获取文件名
     * @param sendKey String
     * @return String
     */
    fun getFileName(sendKey: String):String{
        // The prefix becomes the folder and the current millisecond the name, e.g. user/video/
        // gives user/video/<millis>.mp4.
        return when (sendKey) {
            photoKey() -> {
                sendKey+System.currentTimeMillis()+".jpg"
            }
            avatarKey() -> {
                sendKey+System.currentTimeMillis()+".jpg"
            }
            authentication() -> {
                sendKey+System.currentTimeMillis()+".jpg"
            }
            videoKey() -> {
                sendKey+System.currentTimeMillis()+".mp4"
            }
            voiceKey() -> {
                sendKey+System.currentTimeMillis()+".mp3"
            }
            else -> {
                // Any unknown prefix is kept as given and treated as an image with a .jpg
                // extension.
                sendKey+System.currentTimeMillis()+".jpg"
            }
        }
    }
}
