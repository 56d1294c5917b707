/*
 * Builds request and response body converters from one shared Jackson ObjectMapper, resolving the
 * given reflective Type through the mapper's type factory so generic types keep their type
 * parameters.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ObjectMapperConverterFactory extends ConverterFactory2 {

   public final ObjectMapper mapper;

   public ObjectMapperConverterFactory(ObjectMapper mapper) {
      this.mapper = mapper;
   }

   @Override
   public final BodyConverter requestConverter(Type type) {
      ObjectMapper mapper = this.mapper;
      // writerFor binds the writer to the declared type, so values serialize by that type rather
      // than by their runtime class.
      ObjectWriter writer = mapper.writerFor(mapper.getTypeFactory().constructType(type));
      return new JsonRequestConverter(writer);
   }

   @Override
   public final BodyConverter responseConverter(Type type, Annotation[] annotations) {
      ObjectMapper mapper = this.mapper;
      ObjectReader reader = mapper.readerFor(mapper.getTypeFactory().constructType(type));
      // The annotations are not consulted; only the type shapes the reader.
      return new DispatchConverter(reader, 23);
   }
}
