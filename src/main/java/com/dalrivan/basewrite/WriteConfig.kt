/*
 * Gives each scene a fixed integer id through a function on the companion of the nested Scene
 * class, so callers write WriteConfig.Scene.sceneWrongPage() rather than a bare number.
 */
package com.dalrivan.basewrite

/**
 * Ids of the voice prompts that WriteSoundUtil plays, one per scene.
 */
class WriteConfig {
    /**
     * The ids run from 1 to 19 in declaration order and no two functions share one; each function
     * returns a constant, so a new scene needs an id not yet used.
     */
    class Scene {
        companion object {
            fun sceneStart1(): Int = 1
            fun sceneStart2(): Int = 2
            fun sceneWriteUnfinish(): Int = 3
            fun sceneDictateWrong(): Int = 4
            fun sceneDictateFinish(): Int = 5
            fun sceneDictateUsed(): Int = 6
            fun sceneWrongBook(): Int = 7
            fun sceneWrongPage(): Int = 8
            fun sceneWrongContent(): Int = 9
            fun scenePenConnectFailed(): Int = 10
            fun sceneLibraryFinished(): Int = 11
            fun sceneDictateUnfinished(): Int = 12
            fun sceneCountLess(): Int = 13
            fun sceneCountMore(): Int = 14
            fun sceneLengthLess(): Int = 15
            fun sceneLengthMore(): Int = 16
            fun sceneOrderDiff(): Int = 17
            fun sceneStrokeDiff(): Int = 18
            fun sceneNotInArea(): Int = 19
        }
    }
}
