package com.zenmenix.staatus.pvckn__Utilitys;

/**
 * The sites the downloader knows. Passed between screens as the Serializable extra "SERVICEENUM";
 * the gallery compares name() with its tab titles.
 */
public enum Services_VGSD {
    ROPOSO, SHARECHAT, FACEBOOK, INSTAGRAM, TWITTER, VIMEO, CHINGARI, RIZZELE, JOSH, ZILI, MITRON,
    TRELL, Dubsmash, Triller, BoloIndya, IFUNNY, MEDIAFIRE, VK, VIDEOZA, BITTUBE, FUNIMATE, BYTE,
    MXTAKATAK, FAIRTOK, RAASK, OJOO, IMGUR, TUMBLR, IMDB, Pinterest, Flickr, MOJ, GDRIVE
}
