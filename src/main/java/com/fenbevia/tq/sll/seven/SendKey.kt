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

    /** The last stamp given: a file named in the same millisecond as the one before takes the next one. */
    private var lastStamp = 0L

    @Synchronized
    private fun stamp(): Long {
        lastStamp = maxOf(lastStamp + 1, System.currentTimeMillis())
        return lastStamp
    }

    /**
     * 根据keys获取文件名
     * @param sendKey String
     * @return String
     */
    fun getFileName(sendKey: String):String{
        // The prefix becomes the folder and the current millisecond the name, e.g. user/video/
        // gives user/video/<millis>.mp4; never the same name twice.
        return when (sendKey) {
            photoKey() -> {
                sendKey+stamp()+".jpg"
            }
            avatarKey() -> {
                sendKey+stamp()+".jpg"
            }
            authentication() -> {
                sendKey+stamp()+".jpg"
            }
            videoKey() -> {
                sendKey+stamp()+".mp4"
            }
            voiceKey() -> {
                sendKey+stamp()+".mp3"
            }
            else -> {
                // Any unknown prefix is kept as given and treated as an image with a .jpg
                // extension.
                sendKey+stamp()+".jpg"
            }
        }
    }
}
