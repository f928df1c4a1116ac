/*
 * Copies form page layouts between the ReqFromTable request models and the com.belneno request
 * models, building new table and component lists rather than reusing the source lists.
 * serialize2Parcelize fills missing strings and lists with empty values. parcelize2Serialize
 * copies values as they are and always sets a fresh tableList. tableComponentSerializable turns a
 * single component into its Serializable form.
 */
package com.dalrivan.basewrite.utils

import com.belneno.mm.write.request.ModuleInfo
import com.belneno.mm.write.request.Table
import com.belneno.mm.write.request.TableComponent
import com.dalrivan.basewrite.request.ReqFromTable

/**
 * Maps between ReqFromTable models and the com.belneno request models, field by field.
 */
class WriteUtils {

    companion object {
        /**
         * Converts to the com.belneno request types and keeps the order of tables and components.
         * Null table or component lists become empty lists. Null strings (contentPath, tableName,
         * pageImgPath, formName, formCover) become "". Each rectF is passed on as rectF.
         */
        fun serialize2Parcelize(data: ReqFromTable.ModuleInfo): ModuleInfo {
            val tableList = data.tableList
            val tableListT = mutableListOf<Table>()
            tableList?.forEach {
                val tableComponentList = it.tableComponentsList
                val list = mutableListOf<TableComponent>()
                tableComponentList?.forEach { xxx ->
                    list.add(
                        TableComponent(
                            componentsId = xxx.componentsId,
                            tableId = xxx.tableId,
                            componentsType = xxx.componentsType,
                            contentPath = xxx.contentPath ?: "",
                            x0 = xxx.x0,
                            y0 = xxx.y0,
                            x1 = xxx.x1,
                            y1 = xxx.y1,
                            rectF = xxx.rectF
                        )
                    )
                }
                tableListT.add(
                    Table(
                        tableId = it.tableId,
                        pageId = it.pageId,
                        formId = it.formId,
                        tableName = it.tableName ?: "",
                        x0 = it.x0,
                        y0 = it.y0,
                        x1 = it.x1,
                        y1 = it.y1,
                        tableComponentsList = list,
                        rectF = it.rectF
                    )
                )
            }


            // pageNum and pageNumber are separate fields; both are copied, and neither is derived
            // from the other.
            return ModuleInfo(
                formPageId = data.formPageId,
                formId = data.formId,
                pageNumber = data.pageNumber,
                pageWidth = data.pageWidth,
                pageHeight = data.pageHeight,
                formWidth = data.formWidth,
                formHeight = data.formHeight,
                pageImgPath = data.pageImgPath ?: "",
                codeS = data.codeS,
                codeO =data.codeO,
                codeN =data.codeN,
                codeP =data.codeP,
                formName = data.formName ?: "",
                formCover =data.formCover ?: "",
                tableList = tableListT,
                pageNum = data.pageNum
            )
        }


        /**
         * Starts from a default-constructed ReqFromTable.ModuleInfo and overwrites each field it
         * copies, so any field not assigned here keeps its default. Strings are copied unchanged:
         * a null turned into "" by serialize2Parcelize stays "" on the way back and does not
         * become null again.
         */
        fun parcelize2Serialize(data: ModuleInfo): ReqFromTable.ModuleInfo {
            val mp = ReqFromTable.ModuleInfo()

            mp.formPageId = data.formPageId
            mp.formId = data.formId
            mp.pageNum = data.pageNum
            mp.pageNumber = data.pageNumber
            mp.pageWidth = data.pageWidth
            mp.pageHeight = data.pageHeight
            mp.formWidth = data.formWidth
            mp.formHeight = data.formHeight
            mp.pageImgPath = data.pageImgPath
            mp.codeS = data.codeS
            mp.codeO = data.codeO
            mp.codeN = data.codeN
            mp.codeP = data.codeP
            mp.formName = data.formName
            mp.formCover = data.formCover
            val mpTableList = mutableListOf<ReqFromTable.Table>()

            // Tables and components keep their order, so index i in the source lists ends up at
            // index i in the result lists.
            data.tableList.forEach {
                val mpTableComponentList = mutableListOf<ReqFromTable.TableComponent>()
                it.tableComponentsList.forEach { xxx ->
                    val mpTableComponent = ReqFromTable.TableComponent()

                    mpTableComponent.componentsId = xxx.componentsId
                    mpTableComponent.componentsType = xxx.componentsType
                    mpTableComponent.rectF = xxx.rectF
                    mpTableComponent.x0 = xxx.x0
                    mpTableComponent.y0 = xxx.y0
                    mpTableComponent.x1 = xxx.x1
                    mpTableComponent.y1 = xxx.y1
                    mpTableComponent.tableId = xxx.tableId
                    mpTableComponent.contentPath = xxx.contentPath

                    mpTableComponentList.add(mpTableComponent)
                }

                // The table fields are assigned once its component list is finished. formId,
                // pageId and tableId come from the source table itself, not from the enclosing
                // ModuleInfo.
                val mpTable = ReqFromTable.Table()

                mpTable.formId = it.formId
                mpTable.pageId =it.pageId
                mpTable.rectF =it.rectF
                mpTable.tableComponentsList = mpTableComponentList
                mpTable.x0 =it.x0
                mpTable.x1 =it.x1
                mpTable.y0 =it.y0
                mpTable.y1 =it.y1

                mpTable.tableName =it.tableName
                mpTable.tableId =it.tableId

                mpTableList.add(mpTable)
            }

            // tableList is always replaced, and it becomes an empty list when the source has no
            // tables.
            mp.tableList = mpTableList

            return mp
        }

        /**
         * Unlike the two ModuleInfo mappers, this accepts null. A null component yields an empty
         * TableComponentWithSerializable that holds only its defaults, never null, so callers need
         * no null check on the result.
         */
        fun tableComponentSerializable(data: ReqFromTable.TableComponent?): ReqFromTable.TableComponentWithSerializable {


            val mp = ReqFromTable.TableComponentWithSerializable()

            if (data == null) return mp
            mp.componentsId = data.componentsId
            mp.componentsType = data.componentsType
            mp.contentPath = data.contentPath
            // coordinateList is assigned directly, and rectF is not among the fields copied here.
            mp.coordinateList = (data.coordinateList)
            mp.tableId = data.tableId
            mp.x0 = data.x0
            mp.x1 = data.x1
            mp.y0 = data.y0
            mp.y1 = data.y1


            return mp
        }
    }


}
