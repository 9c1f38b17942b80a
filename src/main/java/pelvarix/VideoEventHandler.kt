package pelvarix

/**
 * 與 [AdRenderer.Listener] 相比，擁有更多的影片特化接口
 * 從 [NativeVideoBridge] 接收進來後，透過這個回調進行處理
 */
interface VideoEventHandler: AdRenderer.Listener {

    /**
     * Called on the main thread when the page's script requests a replay.
     */
    fun replay()

    /** 如果有需要處理 callToAction 行為 */
    fun callToAction()

}
