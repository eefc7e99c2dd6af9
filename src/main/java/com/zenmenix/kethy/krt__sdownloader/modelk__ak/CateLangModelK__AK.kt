package com.zenmenix.kethy.krt__sdownloader.modelk__ak

/**
 * One category chip of CategoryAdapterK_VGSD: its name (a "lang-name" pair shows the part after the
 * "-"), icon URL and id.
 */
class CateLangModelK__AK(var categoryName: String?, var categoryImage: String, var categoryId: Int)
