// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer.entities

class SVGAVideoSpriteFrameEntity(var shapes: List<SVGAVideoShapeEntity>)
